/*
 * Holds the values for one list item's bottom row as public fields with no logic.
 */
package cn.com.elrotor.mobile.base.recyclerview.common;

public class CommonBottomViewModel {
    public String tag;//栏目
    public String className;

    // 发布时间
    public long publishTime;

    //阅读数
    public String readNumber;

    //评论数
    public String commentNumber;

    public boolean isWitnessViewBottom;
}
