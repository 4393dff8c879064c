/*
 * A single-line, fixed-height text field that filters each edit before handing it to the caller,
 * picks a keyboard from the input type, and shows a hint while empty. The caller owns the text:
 * each edit runs through InputTransformations.filter with the input type and maxLength, and only
 * the filtered string reaches onValueChange. The field then displays whatever value the caller
 * passes back in.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import input.InputType

import theme.AppColors

import app.media.scan.InputTransformations

@Composable
fun ComponentTextField(
    value: String,
    onValueChange: (String) -> Unit,
    inputType: InputType,
    hint: String,
    maxLength: Int,
    fontSize: Float = 18f,
    hintFontSize: Float = 18f,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val focus = LocalFocusManager.current
    // Filters raw input according to the input type and length limit
    val inputFilter: (String) -> String = { s -> InputTransformations.filter(s, inputType, maxLength) }
    // Keyed on inputType, so the visual transformation and keyboard options are rebuilt only when
    // the type changes, not on every recomposition.
    val visualTransformation = remember(inputType) { InputTransformations.visualTransformation(inputType) }
    val kb = remember(inputType) {
        KeyboardOptions(
            keyboardType = when (inputType) {
                // The when is an expression with no else, so it must cover every InputType; a new
                // type needs its own branch here.
                InputType.NUMBER,
                InputType.PHONE,
                InputType.VERIFY_CODE -> KeyboardType.Number

                InputType.PASSWORD -> KeyboardType.Password
                InputType.TEXT -> KeyboardType.Text
            },
            imeAction = ImeAction.Done
        )
    }
    // Unkeyed remember keeps the first KeyboardActions, so Done always clears focus rather than
    // moving to another field.
    val ka = remember { KeyboardActions(onDone = { focus.clearFocus() }) }

    // Only edits pass through the filter; a value the caller supplies directly is shown as given,
    // even past maxLength.
    BasicTextField(
        value = value,
        onValueChange = { v: String -> onValueChange(inputFilter(v)) },
        enabled = enabled,
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = fontSize.sp,
            textAlign = TextAlign.Start
        ),
        keyboardOptions = kb,
        keyboardActions = ka,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(Color.Black),
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(
                color = AppColors.fieldBackground(),
                shape = RoundedCornerShape(8.dp)
            ),
        decorationBox = { inner: @Composable () -> Unit ->
            Box(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint checks the caller's value, not the field's internal state, and it is
                // drawn before inner() so the cursor and text sit on top of it.
                if (value.isEmpty()) Text(hint, color = Color.Gray, fontSize = hintFontSize.sp)
                inner()
            }
        }
    )
}
