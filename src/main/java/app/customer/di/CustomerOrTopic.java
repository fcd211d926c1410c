/*
 * Wraps either a Customer or a BindTopicBean, depending on which constructor is used. The getter
 * for the other type returns null, so callers tell the two cases apart with null checks.
 */
package app.customer.di;

import com.quanenia.zealfidolphin.http.model.BindTopicBean;
import com.quanenia.zealfidolphin.http.model.Customer;

public class CustomerOrTopic {
    private Customer customer;
    private BindTopicBean topic;
    public CustomerOrTopic(Customer customer) {
        this.customer = customer;
        this.topic = null;
    }

    public CustomerOrTopic(BindTopicBean topic) {
        this.topic = topic;
        this.customer = null;
    }

    public BindTopicBean getTopic() {
        return topic;
    }

    public Customer getCustomer() {
        return customer;
    }
}
