/*
 * Advances a damped spring in closed form rather than by numerical stepping. Given a position, a
 * velocity and the elapsed time, stepSpring solves the spring equation for the damping regime in
 * effect and returns the new state packed into one long. target, dampingRatio and angularFrequency
 * are read on every call, so they must be set before stepping; elapsedMillis is converted to
 * seconds, so angularFrequency is a per-second rate.
 */
package unnamed;

public final class SpringSimulator {
   public float target;
   public float dampingRatio;
   public double angularFrequency;

   // returns the new position in the high 32 bits and the new velocity in the low 32 bits, both as float bits
   public final long stepSpring(float position, float velocity, long elapsedMillis) {
      // Working with displacement from target lets every solution decay toward zero; target is
      // added back before packing.
      float displacement = position - this.target;
      double seconds = elapsedMillis / 1000.0;
      float damping = this.dampingRatio;
      double dampingSquared = (double)damping * damping;
      double frequency = this.angularFrequency;
      // With dampingRatio 0 this is zero, the exponentials stay at 1, and the underdamped branch
      // oscillates without losing amplitude.
      double decayRate = -damping * frequency;
      double newDisplacement;
      double newVelocity;
      if(damping > 1.0F) {
         // overdamped
         double rootOffset = Math.sqrt(dampingSquared - 1.0) * frequency;
         double rootPlus = decayRate + rootOffset;
         double rootMinus = decayRate - rootOffset;
         double start = displacement;
         double coefficientPlus = (rootMinus * start - velocity) / (rootMinus - rootPlus);
         double coefficientMinus = start - coefficientPlus;
         double exponentMinus = rootMinus * seconds;
         double termMinus = Math.exp(exponentMinus) * coefficientMinus;
         double exponentPlus = seconds * rootPlus;
         newDisplacement = Math.exp(exponentPlus) * coefficientPlus + termMinus;
         double velocityMinus = Math.exp(exponentMinus) * (coefficientMinus * rootMinus);
         double velocityPlus = Math.exp(exponentPlus) * (coefficientPlus * rootPlus);
         newVelocity = velocityPlus + velocityMinus;
      } else if(damping != 1.0F) {
         // underdamped
         double dampedFrequency = Math.sqrt(1.0 - dampingSquared) * frequency;
         double start = displacement;
         // Chosen so the derivative at time zero equals velocity: (dampingRatio * angularFrequency
         // * displacement + velocity) divided by the damped frequency.
         double sineCoefficient = (-decayRate * start + velocity) * (1.0 / dampedFrequency);
         double angle = dampedFrequency * seconds;
         double exponent = seconds * decayRate;
         double decay = Math.exp(exponent);
         double cosineTerm = Math.cos(angle) * start;
         newDisplacement = (Math.sin(angle) * sineCoefficient + cosineTerm) * decay;
         double velocityDecay = Math.exp(exponent);
         double sineTerm = Math.sin(angle) * (-dampedFrequency * start);
         newVelocity = (Math.cos(angle) * (dampedFrequency * sineCoefficient) + sineTerm) * velocityDecay + decayRate * newDisplacement;
      } else {
         // critically damped
         double start = displacement;
         // Position follows (start + coefficient * t) * exp(-angularFrequency * t), and velocity
         // is its derivative. Example: start 1, velocity 0, frequency 1 and t 1 give 2/e, about
         // 0.74.
         double coefficient = frequency * start + velocity;
         double exponent = -frequency * seconds;
         double linear = seconds * coefficient + start;
         newDisplacement = Math.exp(exponent) * linear;
         double decayPart = Math.exp(exponent) * linear * -this.angularFrequency;
         double slopePart = Math.exp(exponent) * coefficient;
         newVelocity = slopePart + decayPart;
      }

      // Raw float bits let the pair be split back with Float.intBitsToFloat. Masking the velocity
      // bits stops a negative value's sign extension from overwriting the position half.
      long packedPosition = Float.floatToRawIntBits((float)(newDisplacement + this.target));
      return Float.floatToRawIntBits((float)newVelocity) & 0xffffffffL | packedPosition << 32;
   }
}
