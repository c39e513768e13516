/*
 * Declares the members-injection method for RenralioApp, which SingletonC in
 * RenralioApp_HiltComponents implements.
 */
package com.renralio;

public interface RenralioApp_GeneratedInjector {
  void injectRenralioApp(RenralioApp renralioApp);
}
