package com.fentaria.dolphin.dolphinlib.data.model;

/** The agent who answered a chat. */
public class DolphinAgent {
}
