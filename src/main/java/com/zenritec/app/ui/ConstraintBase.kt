/*
 * Abstract base whose constructors fill receiver and state with different pairs of values, and
 * whose concrete helpers cast those fields back to the types one particular constructor set.
 * register and unregister need a ConnectionHolder state. addAnchor needs a NodeKey receiver and an
 * anchor-name String state. indexPair needs the two-slot IntArray from the no-argument
 * constructor, and isReady needs the ToggleState and ToggleHolder pair. Calling a helper on an
 * instance built by a different constructor fails at the cast, and the abstract hooks are left to
 * subclasses.
 */
package com.zenritec.app.ui

abstract class ConstraintBase : LookupTable, ComponentHooks {
    constructor() {
        this.state = IntArray(2)
    }

    constructor(
        a: android.graphics.Paint,
        b: PaintConfig,
    ) {
        this.receiver = a
        this.state = b
    }

    constructor(a: CharSource) {
        this.receiver = a
        this.state = TextSource(a)
    }

    constructor(b: ConnectionHolder) {
        this.state = b
    }

    constructor(i: Int, a: NodeKey) {
        this.receiver = a
        // Maps a side index to an anchor name: -2 gives start, -1 end, 0 left and 1 right; any
        // other value is logged and falls back to start, so 5 also becomes start.
        this.state = when (i) {
            -2 -> "start"
            -1 -> "end"
            0 -> "left"
            1 -> "right"
            else -> {
                android.util.Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                "start"
            }
        }
    }

    constructor(i: Int) {
        this.state = ArrayList<Any?>()
        // Adds i fresh ListItemState entries, so zero or a negative i leaves the list empty.
        for (i1 in 0..<i) {
            (this.state as ArrayList<Any?>).add(ListItemState())
        }
    }

    constructor(handler: HandlerInfo) {
        // Both ToggleState and ToggleHolder receive this instance, and isReady later reads the
        // pair.
        this.receiver = ToggleState(this, 0)
        this.state = ToggleHolder(this, handler)
    }

    var receiver: Any? = null

    val state: Any?

    abstract fun getKind(): Int

    abstract fun onChange()

    abstract fun onCreate()

    open fun onAttach() {}

    open fun onDetach() {}

    abstract fun onUpdate()

    abstract fun onClear()

    @Throws(SourceFormatException::class, SourceReadException::class)
    abstract fun getName(): String

    open fun onLayout(callback: LayoutCallback) {}

    abstract fun onStop()

    abstract fun bind(item: SettingsItem)

    abstract fun onPrepare()

    abstract fun onRelease()

    /**
     * Valid only when receiver holds a String; a null receiver raises the lateinit-style exception
     * instead of returning null.
     */
    fun getText(): String = receiver as String?
        ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")

    /**
     * Rejects negative or equal indices with null. Otherwise it writes them into the single shared
     * array and returns that same array, so each call overwrites what an earlier caller got back;
     * indexPair(3, 1) yields [3, 1], while indexPair(2, 2) yields null.
     */
    fun indexPair(i: Int, i1: Int): IntArray? {
        if (i >= 0 && i1 >= 0 && i != i1) {
            val b = state as IntArray
            b[0] = i
            b[1] = i1
            return b
        }
        return null
    }

    override fun addAnchor(anchorInfo: AnchorInfo, f: Float, f2: Float) {
        // Uses the same side-to-name mapping as the constructor, so side -1 becomes end and
        // unknown sides become start.
        val s: String = when (anchorInfo.side) {
            -2 -> "start"
            -1 -> "end"
            0 -> "left"
            1 -> "right"
            else -> {
                android.util.Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                "start"
            }
        }
        // The entry holds, in order, the anchor id as text, the side name and the two floats. It
        // is stored in the NodeKey under the name fixed at construction; for example, side 1 with
        // f 0.5 stores [id, right, 0.5, f2].
        val m1 = ArrayBuilder(CharArray(0))
        val k = TextBuilder.of(anchorInfo.id.toString())
        m1.add(k)
        m1.add(TextBuilder.of(s))
        m1.add(NumberValue(f))
        m1.add(NumberValue(f2))
        val nk = receiver as NodeKey
        val sVal = state as String
        nk.put(sVal, m1)
    }

    fun register() {
        // Unregistering first keeps at most one registration, and a filter with no actions leaves
        // the method with nothing registered.
        unregister()
        val a = createFilter()
        if (a.countActions() == 0) return
        if (receiver as BroadcastHandler? == null) {
            receiver = BroadcastHandler(this, 0)
        }
        (state as ConnectionHolder).context
            .registerReceiver(receiver as BroadcastHandler, a)
    }

    abstract fun createFilter(): android.content.IntentFilter

    fun unregister() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that case is ignored; the handler is dropped either way, so register
        // creates a new one.
        val a = receiver as BroadcastHandler? ?: return
        try {
            (state as ConnectionHolder).context
                .unregisterReceiver(a)
        } catch (_: IllegalArgumentException) {
        }
        receiver = null
    }

    /**
     * True only when the toggle state is enabled and the holder is active.
     */
    fun isReady(): Boolean = (receiver as ToggleState).isEnabled() && (state as ToggleHolder).active

    companion object {
        /**
         * Gives the distance of i past i1 as a fraction of i2, clamped to 0..1: i 150, i1 100, i2
         * 200 gives 0.25, and any i below i1 gives 0.
         */
        @JvmStatic
        fun progressFraction(i: Int, i1: Int, i2: Int): Float =
            MathHelper.clamp((i - i1).toFloat() / i2, 0f, 1f)
    }
}
