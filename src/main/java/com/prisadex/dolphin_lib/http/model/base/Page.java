/*
 * Carries the settings for one web page screen: whether a header, left and right buttons and a
 * loading indicator are shown, the text, colors and background images of the header, title and
 * buttons, the button actions, the URL to load and a free-form extra string. Each value is a plain
 * field with a getter and a setter. Nothing here validates, parses or acts on the values, so their
 * meaning is left to the code that reads a Page. The show flags and firstSuccessAction are boxed
 * Integer values, so a field that was never set reads as null, not 0.
 */
package com.prisadex.dolphin_lib.http.model.base;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping a field changes that id, and a Page serialized
 * before the change then fails to deserialize.
 */
public class Page implements Serializable {
    /**
     * Boxed Integer flag that is null until setIsStorgeWebPage is called; only its getter and
     * setter touch it in this class.
     */
    private Integer isStorgeWebPage;
    /**
     * 是否显示头部
     */
    private Integer isShowHeadView;

    /**
     * 头部背景颜色
     */
    private String headBackgroundColor;

    /**
     * 头部背景图片名称
     */
    private String headBackgroundImageName;

    /**
     * 头部背景图片地址
     */
    private String headImageUrl;

    /**
     * 标题
     */
    private String title;

    /**
     * 是否显示左侧按钮
     */
    private Integer isShowLeftBtn;

    /**
     * 左侧按钮文字
     */
    private String leftBtnText;

    /**
     * 左侧按钮文字颜色
     */
    private String leftBtnTextColor;

    /**
     * 左侧按钮背景颜色
     */
    private String leftBtnBackgroundColor;

    /**
     * 左侧按钮背景图片名称
     */
    private String leftBtnBackgroundImageName;

    /**
     * 左侧按钮背景图片地址
     */
    private String leftImageUrl;

    /**
     * 点击左侧按钮执行事件
     */
    private String leftBtnClickAction;

    /**
     * 是否显示右侧按钮
     */
    private Integer isShowRightBtn;

    /**
     * 右侧按钮文字
     */
    private String rightBtnText;

    /**
     * 右侧按钮文字颜色
     */
    private String rightBtnTextColor;

    /**
     * 右侧按钮背景颜色
     */
    private String rightBtnBackgroundColor;

    /**
     * 右侧按钮背景图片名称
     */
    private String rightBtnBackgroundImageName;

    /**
     * 右侧按钮背景图片地址
     */
    private String rightImageUrl;

    /**
     * 点击右侧按钮执行的事件
     */
    private String rightBtnClickAction;

    /**
     * 是否显示Loadding动画
     */
    private Integer isShowLoading;

    /**
     * 标题文字颜色
     */
    private String titleColor;

    /**
     * 标题背景颜色
     */
    private String titleBackgroundColor;

    /**
     * 标题背景图片名称
     */
    private String titleBackgroundImageName;

    /**
     * 标题背景图片地址
     */
    private String titleImageUrl;

    /**
     * 准备加载url
     */
    private String webUrl;

    /**
     * 成功执行事件
     */
    private Integer firstSuccessAction;

    /**
     * 其他扩展参数
     */
    private String expandJsonParams;

    /**
     * Returns the extra parameters as the raw string that was set. It is not parsed as JSON here,
     * so callers must parse it themselves and cope with null or malformed text.
     */
    public String getExpandJsonParams() {
        return expandJsonParams;
    }

    /**
     * Null when never set; this class gives no meaning to its numeric values.
     */
    public Integer getFirstSuccessAction() {
        return firstSuccessAction;
    }

    /**
     * Colors are kept as strings and not parsed, so whatever format the setter received reaches
     * the reader unchanged.
     */
    public String getHeadBackgroundColor() {
        return headBackgroundColor;
    }

    /**
     * The header background can be given both as an image name and as an image URL. The two fields
     * are independent and nothing here picks between them, so readers decide which one wins when
     * both are set.
     */
    public String getHeadBackgroundImageName() {
        return headBackgroundImageName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    /**
     * Returns the boxed flag. Unboxing it straight into an int, or comparing it with ==, throws
     * NullPointerException when the flag was never set.
     */
    public Integer getIsShowHeadView() {
        return isShowHeadView;
    }

    public Integer getIsShowLeftBtn() {
        return isShowLeftBtn;
    }

    public Integer getIsShowLoading() {
        return isShowLoading;
    }

    public Integer getIsShowRightBtn() {
        return isShowRightBtn;
    }

    public Integer getIsStorgeWebPage() {
        return isStorgeWebPage;
    }

    public String getLeftBtnBackgroundColor() {
        return leftBtnBackgroundColor;
    }

    public String getLeftBtnBackgroundImageName() {
        return leftBtnBackgroundImageName;
    }

    /**
     * Click actions are stored as free strings and are not checked here, unlike
     * firstSuccessAction, which is an Integer.
     */
    public String getLeftBtnClickAction() {
        return leftBtnClickAction;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public String getLeftBtnTextColor() {
        return leftBtnTextColor;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getRightBtnBackgroundColor() {
        return rightBtnBackgroundColor;
    }

    public String getRightBtnBackgroundImageName() {
        return rightBtnBackgroundImageName;
    }

    public String getRightBtnClickAction() {
        return rightBtnClickAction;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public String getRightBtnTextColor() {
        return rightBtnTextColor;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleBackgroundImageName() {
        return titleBackgroundImageName;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    /**
     * Returned exactly as set, with no check that it is non-empty or a well-formed URL.
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Setters overwrite the value without checks and accept null, which puts the field back to its
     * unset state.
     */
    public void setExpandJsonParams(String expandJsonParams) {
        this.expandJsonParams = expandJsonParams;
    }

    public void setFirstSuccessAction(Integer firstSuccessAction) {
        this.firstSuccessAction = firstSuccessAction;
    }

    public void setHeadBackgroundColor(String headBackgroundColor) {
        this.headBackgroundColor = headBackgroundColor;
    }

    public void setHeadBackgroundImageName(String headBackgroundImageName) {
        this.headBackgroundImageName = headBackgroundImageName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * Any Integer is accepted, not only 0 or 1, because the flags have no range check.
     */
    public void setIsShowHeadView(Integer isShowHeadView) {
        this.isShowHeadView = isShowHeadView;
    }

    public void setIsShowLeftBtn(Integer isShowLeftBtn) {
        this.isShowLeftBtn = isShowLeftBtn;
    }

    public void setIsShowLoading(Integer isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public void setIsShowRightBtn(Integer isShowRightBtn) {
        this.isShowRightBtn = isShowRightBtn;
    }

    public void setIsStorgeWebPage(Integer isStorgeWebPage) {
        this.isStorgeWebPage = isStorgeWebPage;
    }

    public void setLeftBtnBackgroundColor(String leftBtnBackgroundColor) {
        this.leftBtnBackgroundColor = leftBtnBackgroundColor;
    }

    public void setLeftBtnBackgroundImageName(String leftBtnBackgroundImageName) {
        this.leftBtnBackgroundImageName = leftBtnBackgroundImageName;
    }

    public void setLeftBtnClickAction(String leftBtnClickAction) {
        this.leftBtnClickAction = leftBtnClickAction;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setLeftBtnTextColor(String leftBtnTextColor) {
        this.leftBtnTextColor = leftBtnTextColor;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public void setRightBtnBackgroundColor(String rightBtnBackgroundColor) {
        this.rightBtnBackgroundColor = rightBtnBackgroundColor;
    }

    public void setRightBtnBackgroundImageName(String rightBtnBackgroundImageName) {
        this.rightBtnBackgroundImageName = rightBtnBackgroundImageName;
    }

    public void setRightBtnClickAction(String rightBtnClickAction) {
        this.rightBtnClickAction = rightBtnClickAction;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setRightBtnTextColor(String rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setTitleBackgroundImageName(String titleBackgroundImageName) {
        this.titleBackgroundImageName = titleBackgroundImageName;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
