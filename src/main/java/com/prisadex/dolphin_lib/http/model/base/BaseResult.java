/*
 * Maps the server's errno and errmsg fields onto the getErrorCode and getErrorMsg overrides of
 * BaseResultEntity, so shared result handling reads them under those names.
 */
package com.prisadex.dolphin_lib.http.model.base;

import com.quanenia.common.retrofit_rx.Api.BaseResultEntity;

/**
 * 请求结果基础类
 */
public class BaseResult<T> extends BaseResultEntity<T> {

    /**
     * 接口编码
     */
    private Integer errno;

    /**
     * 接口返回消息
     */
    private String errmsg;

    /**
     * Returns the boxed errno as is, so it is null until setErrno is called.
     */
    @Override
    public Integer getErrorCode() {
        return errno;
    }

    @Override
    public String getErrorMsg() {
        return errmsg;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Integer getErrno() {
        return errno;
    }
}
