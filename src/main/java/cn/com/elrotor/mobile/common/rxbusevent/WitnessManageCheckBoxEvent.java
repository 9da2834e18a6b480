/*
 * Event that carries a checkbox status and an add flag, with accessors generated by Lombok.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用于全选 刷新checkbox 设置选中状态
 */
@Data
@AllArgsConstructor
public class WitnessManageCheckBoxEvent {
    public int status;
    private boolean isAdd;

}
