/*
 * Keeps spare objects in a fixed-size array used as a stack: both release methods push at index
 * size and acquire pops from size - 1, so the last object returned is the first handed out.
 */
package pool

import pooled.PooledObject

class ObjectPool {
    val items: Array<Any?>
    /**
     * Slots below size are filled and slots from size on are null.
     */
    var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            this.items = arrayOfNulls<Any>(maxSize)
        }
    }

    constructor() {
        this.items = arrayOfNulls<Any>(256)
    }

    fun acquire(): Any? {
        return if (this.size > 0) {
            val atIndex = this.size - 1
            val instance: Any? = this.items[atIndex]
            this.items[atIndex] = null
            --this.size
            instance
        } else
            null
    }

    /**
     * When all slots are full the instance is dropped silently, and no duplicate check is made.
     */
    fun release(instance: PooledObject) {
        if (this.size < this.items.size) {
            this.items[this.size] = instance
            ++this.size
        }
    }

    /**
     * Scans the filled slots by identity before storing; returns false instead of storing when the
     * pool is full.
     */
    fun releaseUnique(instance: Any): Boolean {
        val size = this.size
        val items = this.items

        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < items.size) {
            items[size] = instance
            ++this.size
            return true
        } else {
            return false
        }
    }
}
