package cn.com.elrotor.mobile.common.router.loginutil;

/**
 * The user's info (points, sign state) was updated.
 */
public class UpdateInfoEvent {
    private final boolean updated;

    /**
     * Immutable once posted.
     */
    public UpdateInfoEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
