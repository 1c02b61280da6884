/*
 * A search header row. The typed text lives in remembered state, every edit goes through one
 * ActionLambda built per onSearch, and the keyboard's search key bypasses that handler to call
 * onSearch with the current text.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.feature.ActionLambda
import icons.backIcon

/**
 * Back arrow and the query field, seeded with [query]. Typing searches once the text is longer than
 * two characters (ActionLambda kind 0); the keyboard's search key searches at once.
 */
@Composable
fun SearchBar(query: String, onGoBack: () -> Unit, onSearch: (String) -> Unit) {
    // Has no key, so it is seeded only once: a different query passed in later does not replace
    // text already in the field.
    val textState = remember { mutableStateOf(query) }
    // Keyed on onSearch, so a new callback gets a new handler. onValueChange does nothing but call
    // this handler, so the field's text only changes if the handler writes textState.
    val onTextChange = remember(onSearch) { ActionLambda(0, textState, onSearch) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        backIcon(onClick = onGoBack)
        // weight(1f) gives the field all the width the back icon leaves. The transparent
        // containers leave only the white text over whatever is behind.
        TextField(
            value = textState.value,
            onValueChange = { onTextChange(it) },
            modifier = Modifier.weight(1f),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(textState.value) }),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
            ),
        )
    }
}
