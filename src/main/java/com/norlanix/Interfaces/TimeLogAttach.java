/*
 * Click callback carrying a task id and a timer id.
 */
package com.norlanix.Interfaces;

public interface TimeLogAttach {
    void onClick(int taskId, int timerId);
}
