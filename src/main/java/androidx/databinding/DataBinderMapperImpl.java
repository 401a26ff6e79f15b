package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start-up, as the data-binding compiler would generate it:
 * it merges the app's own mapper, which in turn names the mapper of the adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallelia.jiocandidate.DataBinderMapperImpl());
    }
}
