package com.norlanix.DataModels;

/**
 * One entry of OnlineUsersResponse "List": the same record as OnlineUsersModel.
 */
public class OnlineUsers extends OnlineUsersModel {
}
