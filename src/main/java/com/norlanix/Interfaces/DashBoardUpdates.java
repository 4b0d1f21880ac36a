/*
 * Asks the dashboard to update, given an index chosen by the caller.
 */
package com.norlanix.Interfaces;

public interface DashBoardUpdates {
    void updateDashboard(int index);
}
