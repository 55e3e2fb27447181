package com.dortedex.net.payment.models;

import java.util.List;

/** The payment-method reply: its `payment_methods` groups, each a category of payments. */
public class PaymentMethod {
    private List<Group> payment_methods;

    public List<Group> getPayment_methods() { return payment_methods; }

    public static class Group {
        private String category;
        private List<Payment> payments;

        public String getCategory() { return category; }
        public List<Payment> getPayments() { return payments; }
    }
}
