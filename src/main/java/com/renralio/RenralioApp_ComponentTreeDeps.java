/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.renralio;

public final class RenralioApp_ComponentTreeDeps {
}
