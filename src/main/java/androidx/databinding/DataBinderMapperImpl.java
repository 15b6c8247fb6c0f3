package androidx.databinding;

/**
 * Einstieg, den DataBindingUtil per Name erwartet (sonst vom Data-Binding-Compiler erzeugt).
 * Er haengt den Mapper der App an.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.galvodor.modehausappwellner.DataBinderMapperImpl());
    }
}
