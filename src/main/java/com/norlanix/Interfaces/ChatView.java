/*
 * Receives a new chat counter value to display.
 */
package com.norlanix.Interfaces;

public interface ChatView {
    void updateChatCounter(int counter);
}
