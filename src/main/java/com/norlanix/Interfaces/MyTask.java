/*
 * Click callback that reports only the position of the clicked item.
 */
package com.norlanix.Interfaces;

public interface MyTask {
    void onClick(int position);
}
