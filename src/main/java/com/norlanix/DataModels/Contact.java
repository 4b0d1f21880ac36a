package com.norlanix.DataModels;

import java.io.Serializable;

/**
 * A phone contact picked for an invitation; handed back as a Serializable list extra.
 */
public class Contact implements Serializable {
    public String name;
    public String email;

    public Contact(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
