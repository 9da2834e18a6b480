/*
 * Envelope for the cloud welcome response: BaseBean status fields, the WelcomeBean payload under
 * data, and a time value. A caller unwraps data to reach the welcome fields; both data and time
 * stay null when their keys are absent.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class CloudWelcomeBean extends BaseBean {

        public CloudWelcomeBean(int statecode, int ErrorID, String message) {
                super(statecode, ErrorID, message);
        }

        public CloudWelcomeBean(BaseBean baseBean) {
                super(baseBean);
        }

        @SerializedName("data")
        @Expose
        public WelcomeBean data;

        @SerializedName("time")
        @Expose
        public Integer time;

}
