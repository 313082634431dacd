package androidx.databinding;

/**
 * The app's data-binding glue that DataBindingUtil loads: the root mapper and, through it, every
 * module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this registration, DataBindingUtil finds no binding for the module's layouts.
        addMapper(new com.brivalio.show.DataBinderMapperImpl());
    }
}
