/*
 * Adds a subscriber to the holder's store under the store lock and pushes it the current state. It
 * then collects from the receiver until that ends, and removes the subscriber afterwards under the
 * same lock.
 */
package app.state

import channels.ProducerScope
import flows.StateCollector
import tracking.TAG
import work.state.Logger

internal suspend fun StateHolder.subscribe(receiver: ProducerScope) {
    val subscriber = StateSubscriber(this, receiver)
    synchronized(store.lock) {
        if (store.subscribers.add(subscriber)) {
            // Only the first subscriber resets the state and starts the store; the last one to
            // leave stops it.
            if (store.subscribers.size == 1) {
                store.state = store.initialState()
                Logger.instance().log(TAG, "${store.javaClass.simpleName}: initial state = ${store.state}")
                store.start()
            }
            subscriber.onState(store.state)
        }
    }
    StateCollector.collect(receiver) {
        synchronized(store.lock) {
            if (store.subscribers.remove(subscriber)) {
                if (store.subscribers.isEmpty()) {
                    store.stop()
                }
            }
        }
    }
}
