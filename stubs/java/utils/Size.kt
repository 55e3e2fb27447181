// Stand-in for the marketing SDK core's view size model (not served): a width and height in pixels.
package utils

class Size(var width: Int, var height: Int) {
    override fun toString(): String = "Size(width=$width, height=$height)"
}
