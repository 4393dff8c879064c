package app.media.scan

/** Orders video names as people number them: "第2集" before "第10集" (runs of digits compare as numbers). */
object VideoNameComparatorHolder : Comparator<String> {
    private val parts = Regex("\\d+|\\D+")

    override fun compare(a: String, b: String): Int {
        val x = parts.findAll(a).map { it.value }.toList()
        val y = parts.findAll(b).map { it.value }.toList()
        for (i in 0 until minOf(x.size, y.size)) {
            val p = x[i]
            val q = y[i]
            val order = if (p[0].isDigit() && q[0].isDigit()) {
                p.toBigInteger().compareTo(q.toBigInteger()).takeIf { it != 0 } ?: p.length.compareTo(q.length)
            } else {
                p.compareTo(q)
            }
            if (order != 0) return order
        }
        return x.size.compareTo(y.size)
    }
}
