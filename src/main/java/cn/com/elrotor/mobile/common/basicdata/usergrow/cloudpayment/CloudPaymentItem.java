/*
 * Gson model for the cloud payment response: a status code, message and server time, plus a data
 * object carrying the page URL to open.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloudPaymentItem {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("time")
    @Expose
    public Integer time;
    /**
     * Compared with 1 in CloudPaymentModel.onSuccess; any other value shows message as a toast.
     */
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    @SerializedName("message")
    @Expose
    public String message;

    public class Data {

        @SerializedName("url")
        @Expose
        public String url;

    }

}
