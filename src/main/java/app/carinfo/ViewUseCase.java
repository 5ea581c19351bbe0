package app.carinfo;

/** A screen the main view model asks for (the D3 navigation events). */
public interface ViewUseCase {
}
