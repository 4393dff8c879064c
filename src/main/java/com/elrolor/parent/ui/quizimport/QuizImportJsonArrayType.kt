/*
 * Gson TypeToken that keeps the List<Any> type argument at runtime.
 */
package com.elrolor.parent.ui.quizimport

import com.google.gson.reflect.TypeToken

internal class QuizImportJsonArrayType : TypeToken<List<Any>>()
