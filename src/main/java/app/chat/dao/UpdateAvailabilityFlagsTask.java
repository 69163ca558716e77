package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class UpdateAvailabilityFlagsTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String dayId;

   public final Boolean isActive;

   public final Boolean isAvailable;

   public final boolean isFirstHalf;

   public final boolean isSecondHalf;

   public final String participantId;

   public final String slotId;

   public UpdateAvailabilityFlagsTask(MessageDaoImpl dao, String participantId, String dayId, Boolean isActive, Boolean isAvailable, boolean isFirstHalf, boolean isSecondHalf, String slotId) {
      this.dao = dao;
      this.participantId = participantId;
      this.dayId = dayId;
      this.isActive = isActive;
      this.isAvailable = isAvailable;
      this.isFirstHalf = isFirstHalf;
      this.isSecondHalf = isSecondHalf;
      this.slotId = slotId;
   }

   @Override
   public final Object call() {
      // Seven positions are bound on __preparedStmtOfDeleteById, in this order: participantId,
      // dayId, isActive, isAvailable, isFirstHalf, isSecondHalf, slotId.
      z query = this.dao.__preparedStmtOfDeleteById;
      f_2 statement = query.a();
      String value = this.participantId;
      if (value == null) {
         statement.W(1);
      } else {
         statement.l(1, value);
      }

      value = this.dayId;
      if (value == null) {
         statement.W(2);
      } else {
         statement.l(2, value);
      }

      // Nullable flags map true to 1 and false to 0, while null goes to W, so null stays distinct
      // from false.
      Boolean flag = this.isActive;
      long enabled = 1L;
      Integer active;
      if (flag == null) {
         active = null;
      } else if (flag) {
         active = 1;
      } else {
         active = 0;
      }

      if (active == null) {
         statement.W(3);
      } else {
         statement.x(3, (long)active);
      }

      flag = this.isAvailable;
      Integer available;
      if (flag == null) {
         available = null;
      } else if (flag) {
         available = 1;
      } else {
         available = 0;
      }

      if (available == null) {
         statement.W(4);
      } else {
         statement.x(4, (long)available);
      }

      // The primitive halves are never null; each binds as 1 or 0. Example: isFirstHalf false and
      // isSecondHalf true bind 0 at 5 and 1 at 6. half is reset to 1 before position 6.
      long half = enabled;
      if (!this.isFirstHalf) {
         half = 0L;
      }

      statement.x(5, half);
      half = enabled;
      if (!this.isSecondHalf) {
         half = 0L;
      }

      statement.x(6, half);
      value = this.slotId;
      if (value == null) {
         statement.W(7);
      } else {
         statement.l(7, value);
      }

      s_2 database = this.dao.__db;
      database.c();

      p_2 result;
      try {
         statement.o();
         database.p();
         result = p_2.a;
      } finally {
         database.k();
         query.d(statement);
      }

      return result;
   }
}
