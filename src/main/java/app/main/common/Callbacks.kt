/*
 * Holds two replaceable listeners for item changes and item-with-position changes; each does
 * nothing until assigned.
 */
package app.main.common

class Callbacks<T> {
        var onItemChanged: ((item: T) -> Unit) = NoOpUnaryCallback
        var onPositionChanged: ((item: T, Int) -> Unit) = NoOpBinaryCallback

        /**
         * Both are typed on Any?, so one object fits as a default for every T.
         */
        private object NoOpUnaryCallback : (Any?) -> Unit {
                override fun invoke(p1: Any?) {}
        }

        private object NoOpBinaryCallback : (Any?, Int) -> Unit {
                override fun invoke(p1: Any?, p2: Int) {}
        }
}
