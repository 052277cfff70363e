/*
 * Holds a fixed list of signature checks, one per operator name or group of names. Each check
 * pairs names with the rules a function must satisfy to serve as that operator. The rules cover
 * receiver kind, parameter counts, the absence of default or vararg parameters, property
 * parameters and required return types. Some checks add a further check for set, equals, or
 * increment and decrement.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class SignatureCheckers {
   /**
    * Built once when the class is initialised, holding the checks in the order written.
    */
   public static final List checks;

   static {
      // Counts are minimums or exact numbers depending on the rule. get needs at least 1 parameter
      // and set at least 2, getValue at least 2 and setValue at least 3, while provideDelegate
      // needs exactly 2. contains and hasNext must return Boolean, compareTo Int, and assignment
      // operators Unit, and equals accepts only a member receiver. Binary, unary and assignment
      // operators are each checked as a group from OperatorNames, and inc and dec share one check.
      // The last entry matches names by COMPONENT_PATTERN instead of listing them and requires no
      // parameters.
      List checkers = ItemOrder.listOf(
         new SignatureCheck[]{
            new SignatureCheck(OperatorNames.GET, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION, new MinParameterCount(1)}),
            new SignatureCheck(OperatorNames.SET, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               new MinParameterCount(2)
            }, ExtraCheck.FOR_SET),
            new SignatureCheck(OperatorNames.GET_VALUE, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS,
               new MinParameterCount(2),
               ParameterCheck.PROPERTY_PARAMETER
            }),
            new SignatureCheck(OperatorNames.SET_VALUE, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS,
               new MinParameterCount(3),
               ParameterCheck.PROPERTY_PARAMETER
            }),
            new SignatureCheck(OperatorNames.PROVIDE_DELEGATE, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS,
               new ParameterCount("must have exactly 2 value parameters", (byte) 2),
               ParameterCheck.PROPERTY_PARAMETER
            }),
            new SignatureCheck(OperatorNames.INVOKE, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION}),
            new SignatureCheck(OperatorNames.CONTAINS, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS,
               BooleanReturnCheck.INSTANCE
            }),
            new SignatureCheck(OperatorNames.ITERATOR, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION, ParameterCount.NONE}),
            new SignatureCheck(OperatorNames.NEXT, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION, ParameterCount.NONE}),
            new SignatureCheck(OperatorNames.HAS_NEXT, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCount.NONE,
               BooleanReturnCheck.INSTANCE
            }),
            new SignatureCheck(OperatorNames.RANGE_TO, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS
            }),
            new SignatureCheck(OperatorNames.RANGE_UNTIL, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS
            }),
            new SignatureCheck(OperatorNames.EQUALS, new CheckRule[]{ReceiverCheck.MEMBER}, ExtraCheck.FOR_EQUALS),
            new SignatureCheck(OperatorNames.COMPARE_TO, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               IntReturnCheck.INSTANCE,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS
            }),
            new SignatureCheck((Collection) OperatorNames.BINARY_OPERATIONS, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS
            }),
            new SignatureCheck((Collection) OperatorNames.UNARY_OPERATIONS, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION, ParameterCount.NONE}),
            new SignatureCheck(ItemOrder.listOf(new Name[]{OperatorNames.INC, OperatorNames.DEC}), new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION}, ExtraCheck.FOR_INCREMENT),
            new SignatureCheck((Collection) OperatorNames.ASSIGNMENT_OPERATIONS, new CheckRule[]{
               ReceiverCheck.MEMBER_OR_EXTENSION,
               UnitReturnCheck.INSTANCE,
               ParameterCount.SINGLE,
               ParameterCheck.NO_DEFAULTS_OR_VARARGS
            }),
            new SignatureCheck(null, OperatorNames.COMPONENT_PATTERN,
            null, EmptyExtraCheck.INSTANCE, new CheckRule[]{ReceiverCheck.MEMBER_OR_EXTENSION, ParameterCount.NONE})
         }
      );
      checks = checkers;
   }
}
