package com.quanenia.zealfidolphin.http.model.base;

import com.prisadex.dolphin_lib.http.model.base.Page;

import java.io.Serializable;

/**
 * Base of the answer models: any of them may carry a page, a web page to show before the answer
 * is handled.
 */
public class BaseEntity implements Serializable {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
