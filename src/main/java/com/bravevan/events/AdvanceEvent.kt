package com.bravevan.events

/**
 * The type of every event the app passes around (bus, repositories, collectors).
 */
interface AdvanceEvent
