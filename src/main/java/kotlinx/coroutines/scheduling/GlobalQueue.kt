/*
 * Takes the task at the head of a lock-free queue shared by several consumers, but only when its
 * mode matches the requested one; otherwise returns null. Each attempt reads the current core from
 * _cur and takes one snapshot of its packed state word. A frozen core makes the caller advance
 * _cur to the next core and retry. Otherwise the head slot is checked and claimed by a
 * compare-and-set on that state, so another thread that changed the state in between forces a
 * reread.
 */
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

internal open class GlobalQueue : LockFreeTaskQueue<Task>(singleConsumer = false) {
    fun removeFirstWithModeOrNull(mode: TaskMode): Task? {
        while (true) {
            val core = _cur.value
            var result: Any?
            while (true) {
                val state = core._state.value
                result = null
                // queue core is frozen: move on to the next core
                if ((state and 0x1000000000000000L) != 0L) {
                    result = LockFreeTaskQueueCore.REMOVE_FROZEN
                    break
                }
                // Head and tail come from the same state snapshot, so the empty check and the slot
                // read agree with each other.
                val head = (state and 0x3fffffffL).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                // empty queue
                if ((core.mask and tail) == (core.mask and head)) {
                    break
                }
                val element = core.array.get(core.mask and head)
                // With multiple consumers, a null slot makes the loop reread the state and retry
                // instead of returning.
                if (element == null) {
                    if (!core.singleConsumer) {
                        continue
                    }
                } else if (element !is LockFreeTaskQueueCore.Placeholder) {
                    // Only the head element is tested: a placeholder or a task with another mode
                    // ends the search with null, and later tasks are not examined.
                    if ((element as Task).mode == mode) {
                        val newHead = (head + 1) and 0x3fffffff
                        if (!core._state.compareAndSet(state, LockFreeTaskQueueCore.updateHead(state, newHead))) {
                            if (!core.singleConsumer) {
                                continue
                            }
                            var current = core
                            while (true) {
                                current = current.removeSlowPath(head, newHead) ?: break
                            }
                        } else {
                            // The slot is cleared only after the compare-and-set succeeded, so
                            // only the thread that moved the head drops the reference.
                            core.array.set(core.mask and head, null)
                        }
                        result = element
                    }
                }
                break
            }
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result as Task?
            }
            // Compare-and-set means that if another thread has already moved _cur on, this one
            // just rereads it on the next pass.
            _cur.compareAndSet(core, core.next())
        }
    }
}
