/*
 * Holds the six arguments of the text-input screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the same six string keys. Five fields are Ints that default to resource
 * ids, and one is the prefilled input text, which defaults to empty. Both readers use these same
 * defaults whenever a key is absent. Each writer stores every key, so toBundle followed by
 * fromBundle, or toSavedStateHandle followed by fromSavedStateHandle, returns equal values. A key
 * that is present but holds null throws IllegalArgumentException. In fromBundle only input can hit
 * this; in fromSavedStateHandle any key can.
 */
package com.renralio.picker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renralio.signin.R

data class InputTextFragmentArgs(
  val title: Int = R.string.enter_your_email_title,
  val hint: Int = R.string.enter_your_email_field,
  val input: String = "",
  val hintInput: Int = R.string.enter_your_email_hint,
  val inputType: Int = R.integer.email,
  val buttonText: Int = R.string.enter_your_email_button
) : NavArgs {
  /**
   * Writes every field, defaults included, so fromBundle reading this result never falls back to a
   * default.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("title", this.title)
    result.putInt("hint", this.hint)
    result.putString("input", this.input)
    result.putInt("hintInput", this.hintInput)
    result.putInt("inputType", this.inputType)
    result.putInt("buttonText", this.buttonText)
    return result
  }

  /**
   * Stores every field, defaults included, so fromSavedStateHandle never reaches its missing-key
   * branches for a handle built here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("hint", this.hint)
    result.set("input", this.input)
    result.set("hintInput", this.hintInput)
    result.set("inputType", this.inputType)
    result.set("buttonText", this.buttonText)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InputTextFragmentArgs {
      // The class loader is set before any read so that the bundle's contents can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(InputTextFragmentArgs::class.java.classLoader)
      val __title : Int
      // The containsKey check is needed because getInt returns 0 for a missing key. A bundle
      // without "title" therefore yields R.string.enter_your_email_title instead of 0.
      if (bundle.containsKey("title")) {
        __title = bundle.getInt("title")
      } else {
        __title = R.string.enter_your_email_title
      }
      val __hint : Int
      if (bundle.containsKey("hint")) {
        __hint = bundle.getInt("hint")
      } else {
        __hint = R.string.enter_your_email_field
      }
      val __input : String?
      if (bundle.containsKey("input")) {
        __input = bundle.getString("input")
        // The key can be present and still hold null, as after putString("input", null). That case
        // throws rather than falling back to the empty default.
        if (__input == null) {
          throw IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.")
        }
      } else {
        __input = ""
      }
      val __hintInput : Int
      if (bundle.containsKey("hintInput")) {
        __hintInput = bundle.getInt("hintInput")
      } else {
        __hintInput = R.string.enter_your_email_hint
      }
      val __inputType : Int
      if (bundle.containsKey("inputType")) {
        __inputType = bundle.getInt("inputType")
      } else {
        __inputType = R.integer.email
      }
      val __buttonText : Int
      if (bundle.containsKey("buttonText")) {
        __buttonText = bundle.getInt("buttonText")
      } else {
        __buttonText = R.string.enter_your_email_button
      }
      return InputTextFragmentArgs(__title, __hint, __input, __hintInput, __inputType, __buttonText)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InputTextFragmentArgs {
      // Each value is read as a nullable Int because the handle can store null under a present
      // key. Only an absent key gets the default; a stored null throws.
      val __title : Int?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle.get<Int?>("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" of type reference does not support null values")
        }
      } else {
        __title = R.string.enter_your_email_title
      }
      val __hint : Int?
      if (savedStateHandle.contains("hint")) {
        __hint = savedStateHandle.get<Int?>("hint")
        if (__hint == null) {
          throw IllegalArgumentException("Argument \"hint\" of type reference does not support null values")
        }
      } else {
        __hint = R.string.enter_your_email_field
      }
      val __input : String?
      if (savedStateHandle.contains("input")) {
        __input = savedStateHandle["input"]
        if (__input == null) {
          throw IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value")
        }
      } else {
        __input = ""
      }
      val __hintInput : Int?
      if (savedStateHandle.contains("hintInput")) {
        __hintInput = savedStateHandle.get<Int?>("hintInput")
        if (__hintInput == null) {
          throw IllegalArgumentException("Argument \"hintInput\" of type reference does not support null values")
        }
      } else {
        __hintInput = R.string.enter_your_email_hint
      }
      val __inputType : Int?
      if (savedStateHandle.contains("inputType")) {
        __inputType = savedStateHandle.get<Int?>("inputType")
        if (__inputType == null) {
          throw IllegalArgumentException("Argument \"inputType\" of type reference does not support null values")
        }
      } else {
        __inputType = R.integer.email
      }
      val __buttonText : Int?
      if (savedStateHandle.contains("buttonText")) {
        __buttonText = savedStateHandle.get<Int?>("buttonText")
        if (__buttonText == null) {
          throw IllegalArgumentException("Argument \"buttonText\" of type reference does not support null values")
        }
      } else {
        __buttonText = R.string.enter_your_email_button
      }
      return InputTextFragmentArgs(__title, __hint, __input, __hintInput, __inputType, __buttonText)
    }
  }
}
