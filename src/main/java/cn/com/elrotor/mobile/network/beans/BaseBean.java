/*
 * Holds the status fields shared by backend answers; the copy constructor lets another bean take
 * over all three at once.
 */
package cn.com.elrotor.mobile.network.beans;

/**
 * Fields every backend answer carries: statecode 1 is success.
 */
public class BaseBean {
    public int statecode;
    public int ErrorID;
    public String message;

    public BaseBean(int statecode, int ErrorID, String message) {
        this.statecode = statecode;
        this.ErrorID = ErrorID;
        this.message = message;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public BaseBean(BaseBean baseBean) {
        this(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
