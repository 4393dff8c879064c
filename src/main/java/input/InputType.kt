package input

/** What a text field takes, which sets its filter, keyboard and masking. */
enum class InputType {
    NUMBER, PHONE, VERIFY_CODE, PASSWORD, TEXT
}
