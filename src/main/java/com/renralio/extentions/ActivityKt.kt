/*
 * Provides Activity extensions that read Intent extras and throw NullPointerException when a value
 * is absent, plus a helper that creates a plan-choosing result observer. The extra delegate picks
 * a typed getter from the reified property type. It reads the intent lazily on first access and
 * reuses that value afterwards.
 */
@file:JvmName("ActivityKt")

package com.renralio.extentions

import android.app.Activity
import android.os.Parcelable
import androidx.activity.ComponentActivity
import com.renralio.plan.ChosePlanActivityResultObserver
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private const val EXTRA_EXCEPTION_TEXT = "extra %s not expected to be null"

/**
 * Usage example: "val id: Long by extra("id")" resolves to getLongExtraOrCrash on first read;
 * because of lazy, a later setIntent is not seen by this property.
 */
inline fun <reified T : Any> Activity.extra(extra: String) = object : ReadOnlyProperty<Activity, T> {
  private val value: T by lazy { getExtra() }

  override fun getValue(thisRef: Activity, property: KProperty<*>): T = value

  private fun getExtra(): T {
    // Exact Kotlin classes are matched first; any other type falls back to interface checks,
    // Parcelable before Serializable, and an unmatched type throws IllegalArgumentException on
    // first access.
    return when (T::class) {
      Int::class -> getIntExtraOrCrash(extra)
      Long::class -> getLongExtraOrCrash(extra)
      Float::class -> getFloatExtraOrCrash(extra)
      Double::class -> getDoubleExtraOrCrash(extra)
      String::class -> getStringExtraOrCrash(extra)
      else -> {
        when {
          Parcelable::class.java.isAssignableFrom(T::class.java) -> getParcelableExtraOrCrash(extra)
          Serializable::class.java.isAssignableFrom(T::class.java) -> getSerializedExtraOrCrash(
            extra
          )
          else -> throw IllegalArgumentException(
            "extra $extra of class ${T::class} is not supported"
          )
        }
      }
    } as T
  }
}

fun Activity.getIntExtraOrCrash(extra: String): Int {
  // The presence check is needed because getIntExtra returns its default for a missing key, so
  // without it absence could not be told apart from a stored value.
  if (!intent.hasExtra(extra)) {
    throw NullPointerException(String.format(EXTRA_EXCEPTION_TEXT, extra))
  }

  return intent.getIntExtra(extra, Int.MIN_VALUE)
}

fun Activity.getLongExtraOrCrash(extra: String): Long {
  if (!intent.hasExtra(extra)) {
    throw NullPointerException(String.format(EXTRA_EXCEPTION_TEXT, extra))
  }

  return intent.getLongExtra(extra, Long.MIN_VALUE)
}

fun Activity.getFloatExtraOrCrash(extra: String): Float {
  if (!intent.hasExtra(extra)) {
    throw NullPointerException(String.format(EXTRA_EXCEPTION_TEXT, extra))
  }

  // NaN is only the fallback that getFloatExtra needs; presence was already checked above.
  return intent.getFloatExtra(extra, Float.NaN)
}

fun Activity.getDoubleExtraOrCrash(extra: String): Double {
  if (!intent.hasExtra(extra)) {
    throw NullPointerException(String.format(EXTRA_EXCEPTION_TEXT, extra))
  }

  return intent.getDoubleExtra(extra, Double.NaN)
}

fun Activity.getStringExtraOrCrash(extra: String): String {
  // Here both a missing key and a stored null throw, while the numeric getters only check
  // presence.
  return intent.extras?.getString(extra) ?: throw NullPointerException(
    String.format(
      EXTRA_EXCEPTION_TEXT,
      extra
    )
  )
}

inline fun <reified T : Serializable> Activity.getSerializedExtraOrCrash(extra: String): T {
  // The safe cast turns a value of another type into null, so a type mismatch throws the same
  // NullPointerException as a missing extra.
  return (intent.extras?.getSerializable(extra) as? T) ?: throw NullPointerException(
    String.format(
      "extra %s not expected to be null",
      extra
    )
  )
}

inline fun <reified T : Parcelable> Activity.getParcelableListExtraOrCrash(extra: String): ArrayList<T> {
  // Throws when the intent has no extras bundle at all, as well as when the key is missing.
  return (intent.extras?.getParcelableArrayList<T>(extra)) ?: throw NullPointerException(
    String.format(
      "extra %s not expected to be null",
      extra
    )
  )
}

inline fun <reified T : Parcelable> Activity.getParcelableExtraOrCrash(extra: String): T {
  return (intent.extras?.getParcelable<T>(extra)) ?: throw NullPointerException(
    String.format(
      "extra %s not expected to be null",
      extra
    )
  )
}

fun ComponentActivity.registerChosePlanActivityResultObserver(): ChosePlanActivityResultObserver {
  // The observer is added to this activity's lifecycle before it is returned, so callers get an
  // instance that already receives lifecycle events.
  return ChosePlanActivityResultObserver(this, activityResultRegistry).also {
    lifecycle.addObserver(
      it
    )
  }
}
