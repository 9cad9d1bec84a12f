package com.zennora.data.open;

/**
 * A unit of work for TaskDispatcher's thread.
 */
abstract class Task implements Runnable {
}
