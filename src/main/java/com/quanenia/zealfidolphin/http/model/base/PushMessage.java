package com.quanenia.zealfidolphin.http.model.base;

import java.io.Serializable;

import lombok.Data;

/**
 * One local notification: its id, the conversation it opens (listId, customer or colleague), its
 * title and text, and the event a push may carry.
 */
@Data
public class PushMessage implements Serializable {

    private int id;
    private int listId;
    private boolean isCustomer;
    private String title;
    private String content;
    private String event;
}
