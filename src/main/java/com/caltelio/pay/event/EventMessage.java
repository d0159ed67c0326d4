package com.caltelio.pay.event;

/**
 * EventBus event posted after a change that other screens reload on; it carries no data.
 */
public class EventMessage {
}
