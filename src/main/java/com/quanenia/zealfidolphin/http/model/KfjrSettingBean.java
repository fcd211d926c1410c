/*
 * Lombok-generated data holder for a titled setting text with an on/off flag.
 */
package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class KfjrSettingBean implements Serializable{
    private String subTitle;
    private String content;
    private boolean isOpen;
}
