package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's few colours. The pages name them in several ways (a property or a function,
 * `primary`/`Primary`/`themeColor`, `textColor`/`text`/`primaryText()`...): each name reads one of these.
 */
object AppColors {
    private val navy = Color(0xFF002043)
    private val green = Color(0xFF5BCFA1)
    private val dark = Color(0xFF333333)
    private val light = Color(0xFFF5F6F8)

    val primary = navy
    @get:JvmName("getPrimaryUpper")
    val Primary = navy
    val themeColor = navy
    fun primary() = navy
    fun primaryColor() = navy

    val textColor = dark
    val text = dark
    @get:JvmName("getTextUpper")
    val Text = dark
    fun textColor() = dark
    fun primaryText() = dark
    fun textPrimary() = dark

    val buttonColor = green
    val buttonBackground = green
    fun buttonColor() = green
    fun activeColor() = green
    fun inactiveColor() = Color(0xFFBBBBBB)

    val panelBackground = light
    fun fieldBackground() = light
    fun surface() = Color.White
    fun cardColor() = Color.White
}
