package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Shows the news column with this id on the home tab.
 */
public class JumpColumnEvent {
    public int classId;

    public void setColumnId(int classId) {
        this.classId = classId;
    }
}
