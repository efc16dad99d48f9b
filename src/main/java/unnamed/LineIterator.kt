/*
 * Splits text into lines lazily, treating \n, \r and \r\n each as one break that is left out of
 * the returned lines. hasNext scans from nextStart to the next break and caches lineEnd and
 * delimiterLength. next returns that slice, moves nextStart past the break and resets state so the
 * following hasNext scans again. Text ending in a break yields a final empty line, and empty text
 * yields one empty line.
 */
package unnamed

private class LineIterator(private val text: CharSequence) : Iterator<String> {
    // 0: not computed yet, 1: next line ready, 2: no more lines
    private var state = 0
    private var nextStart = 0
    private var lineEnd = 0
    // -1 once the last line (without a line break) has been found
    private var delimiterLength = 0

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        val line = text.substring(nextStart, lineEnd)
        nextStart = lineEnd + delimiterLength
        return line
    }

    override fun hasNext(): Boolean {
        if (state == 0) {
            if (delimiterLength < 0) {
                state = 2
                return false
            }

            var lineEnd = this.nextStart
            var delimiterLen = 1
            while (lineEnd < this.text.length) {
                val ch = this.text[lineEnd]
                if (ch == '\n' || ch == '\r') {
                    // Counts \r\n as a two-character break, so "a\r\nb" yields "a" and then "b",
                    // with nextStart moving from 0 to 3.
                    if (ch == '\r' && lineEnd + 1 < this.text.length && this.text[lineEnd + 1] == '\n') {
                        delimiterLen++
                    }
                    this.state = 1
                    this.delimiterLength = delimiterLen
                    this.lineEnd = lineEnd
                    return true
                }
                lineEnd++
            }
            this.state = 1
            this.delimiterLength = -1
            this.lineEnd = this.text.length
        }
        return state == 1
    }
}
