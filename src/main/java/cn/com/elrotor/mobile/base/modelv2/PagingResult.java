package cn.com.elrotor.mobile.base.modelv2;

/**
 * What a paged load brought: whether it was empty, the first page, and whether another page may follow.
 */
public class PagingResult {
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    /**
     * MvvmBaseModel passes !isEmpty as hasNextPage.
     */
    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
