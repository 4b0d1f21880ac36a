package com.norlanix.ServiceResponseModels;

/**
 * An entry of a timer log's "TimerTasks"; the app reads none of its fields.
 */
public class TimerTaskResponse {
}
