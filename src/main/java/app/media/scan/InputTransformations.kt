package app.media.scan

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import input.InputType

/** Text-input rules of the forms: what a field keeps of what is typed, and the phone and password checks. */
object InputTransformations {
    private val mobile = Regex("^1[3-9]\\d{9}$")

    /** Digits only for numbers, phones and codes, no spaces in passwords; at most [maxLength] characters. */
    fun filter(s: String, type: InputType, maxLength: Int): String = when (type) {
        InputType.NUMBER, InputType.PHONE, InputType.VERIFY_CODE -> s.filter { it.isDigit() }
        InputType.PASSWORD -> s.filterNot { it.isWhitespace() }
        InputType.TEXT -> s
    }.take(maxLength)

    fun visualTransformation(type: InputType): VisualTransformation =
        if (type == InputType.PASSWORD) PasswordVisualTransformation() else VisualTransformation.None

    /** A mainland mobile number: 11 digits starting with 13-19. */
    fun isValidPhone(phone: String) = mobile.matches(phone)

    /** 6 to 16 characters. */
    fun isValidPassword(password: String) = password.length in 6..16

    fun isEmpty(s: String) = s.isEmpty()
}
