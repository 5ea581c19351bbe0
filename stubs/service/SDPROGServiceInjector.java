/*
 * Stand-in for the Hilt-generated injector entry point of SDPROGService (generated code, not
 * served here).
 */
package service;

public interface SDPROGServiceInjector {
}
