/*
 * Pairs a task id with the order number it should take, both as plain ints that default to 0.
 */
package com.norlanix.DataModels.Tasks;

public class TasksDragndrop {
   public int taskId;
   public int taskOrderNumber;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskOrderNumber() {
        return taskOrderNumber;
    }

    public void setTaskOrderNumber(int taskOrderNumber) {
        this.taskOrderNumber = taskOrderNumber;
    }

}
