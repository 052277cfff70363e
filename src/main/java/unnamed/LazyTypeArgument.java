/*
 * Builds a type argument whose name, variance and reified flag come from a serialized projection
 * record, with the name resolved through the context's name resolver. getArguments reads the
 * projection's argument list through the context's type table and deserializer on every call and
 * builds nothing ahead of time. Annotations come from a storage-managed list bound to this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyTypeArgument extends TypeArgumentBase {
   public final LazyContext context;
   public final ProjectionInfo typeProjection;
   public final AnnotationsList annotations;

   /**
    * The casts require the context to carry a package fragment, a module and a name resolver. The
    * storage manager is taken out first because both the base class and the annotations list need
    * it.
    */
   public LazyTypeArgument(LazyContext context, ProjectionInfo typeProjection, int index) {
      StorageManager storageManager = ((PackageFragment)context.fragment).storageManager;
      ModuleDescriptor module = (ModuleDescriptor)context.module;
      NameResolver nameResolver = (NameResolver)context.nameResolver;
      super(index, DescriptorSources.DEFAULT, module, storageManager, SchemaUtil.resolveName(nameResolver, typeProjection.nameIndex), toVariance(typeProjection.variance), typeProjection.reified);
      this.context = context;
      this.typeProjection = typeProjection;
      this.annotations = new AnnotationsList(storageManager, new AnnotationsFactory(this, (byte) 22));
   }

   /**
    * Maps the three projection kinds to variances through the ordinal table. Any other entry
    * throws, so a new kind must be added here.
    */
   private static Variance toVariance(ProjectionKind kind) {
      switch(Hex.$EnumSwitchMapping$0[kind.ordinal()]) {
      case 1:
         return Variance.IN_VARIANCE;
      case 2:
         return Variance.OUT_VARIANCE;
      case 3:
         return Variance.INVARIANT;
      default:
         Errors.throwUnreachable();
         throw null;
      }
   }

   @Override
   public final List getArguments() {
      TypeTable typeTable = (TypeTable)this.context.typeTable;
      List arguments = AlertBuilderFactory.createArguments(this.typeProjection, typeTable);
      // With no listed arguments, the result falls back to a single element: this argument's own
      // default type.
      if (arguments.isEmpty()) {
         return ListFactory.singletonList(TypeSystem.typeOf(this).defaultType());
      } else {
         TypeDeserializer deserializer = (TypeDeserializer)this.context.typeDeserializer;
         ArrayList result = new ArrayList(CollectionSizeKt.sizeOrDefault(arguments, 10));
         Iterator iterator = arguments.iterator();

         while(iterator.hasNext()) {
            result.add(deserializer.deserialize((ProjectionItem)iterator.next()));
         }

         return result;
      }
   }

   @Override
   public final Annotations getAnnotations() {
      return (Annotations)this.annotations;
   }
}
