/*
 * Registers the one module mapper in its constructor, so it is in place before any lookup.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app module's mapper, which in turn brings in its
 * dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galtatia.DataBinderMapperImpl());
  }
}
